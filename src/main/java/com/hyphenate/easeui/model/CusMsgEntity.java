/*
 * Carries one custom message record between Android components as a Parcelable. It holds an id,
 * category, image, text, push and delete flags, a live time and subscription flag, timestamps and
 * an operator. writeToParcel and the Parcel constructor handle the twelve fields in the same fixed
 * order, and CREATOR relies on that order to rebuild an instance.
 */
package com.hyphenate.easeui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor takes a Parcel, so code outside the package and its subclasses obtains
 * instances through CREATOR.
 */
public class CusMsgEntity implements Parcelable {
    private String id;	             //主键
    private int categoryType;        //分类类型
    private String categoryId;       //activity->直播倒计时中间封面图 community->发帖的videoId或者imageId
    private String pic;				 //图片
    private String content;			 //文字内容
    private int isPush;              //是1否0push
    private String liveTime;         //直播时间(annoucement 消息的时候,直播的时间)
    private String liveIsNotice;     //是否订阅
    private long createTime;         //创建时间
    private long updateTime;         //更新时间
    private String operator;         //操作人 activity 的Id number 的Id......
    private int isDelete;            //是否删除

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored int flag rather than a boolean, even though the name starts with is.
     */
    public int isPush() {
        return isPush;
    }

    public void setPush(int push) {
        isPush = push;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveIsNotice() {
        return liveIsNotice;
    }

    public void setLiveIsNotice(String liveIsNotice) {
        this.liveIsNotice = liveIsNotice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Returns the raw int; setDelete stores whatever int it is given without checking it.
     */
    public int isDelete() {
        return isDelete;
    }

    public void setDelete(int delete) {
        isDelete = delete;
    }

    /**
     * Reads String, int, String, String, String, int, String, String, long, long, String, int in
     * that order, matching writeToParcel; adding or reordering a field on one side only would
     * misread every field after it.
     */
    protected CusMsgEntity(Parcel in) {
        id = in.readString();
        categoryType = in.readInt();
        categoryId = in.readString();
        pic = in.readString();
        content = in.readString();
        isPush = in.readInt();
        liveTime = in.readString();
        liveIsNotice = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        operator = in.readString();
        isDelete = in.readInt();
    }

    /**
     * Android calls this when unparcelling, both for single instances and for typed arrays.
     */
    public static final Creator<CusMsgEntity> CREATOR = new Creator<CusMsgEntity>() {
        @Override
        public CusMsgEntity createFromParcel(Parcel in) {
            return new CusMsgEntity(in);
        }

        @Override
        public CusMsgEntity[] newArray(int size) {
            return new CusMsgEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * The flags argument is ignored; null Strings are written as null and are read back as null by
     * the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(categoryType);
        parcel.writeString(categoryId);
        parcel.writeString(pic);
        parcel.writeString(content);
        parcel.writeInt(isPush);
        parcel.writeString(liveTime);
        parcel.writeString(liveIsNotice);
        parcel.writeLong(createTime);
        parcel.writeLong(updateTime);
        parcel.writeString(operator);
        parcel.writeInt(isDelete);
    }
}
