/*
 * Carries object storage upload parameters as nine non-null strings that default to empty, and
 * passes them between Android components as a Parcelable. The Parcel constructor reads the strings
 * back in the same order writeToParcel writes them.
 */
package com.sollerio.news.mine.model

import android.os.Parcel
import android.os.Parcelable

class UploadFileParamsBean : Parcelable {
    //Object storage parameters used for uploading files
    var accessKeyId: String =
        ""
    var securityToken: String = ""
    var bucketName: String = "" //Name of the storage bucket
    var endPoint: String = "" //Endpoint of the object storage
    var accessKeySecret: String = ""
    var RequestId: String = ""
    var expiration: String = ""
    var fileName: String = ""
    var domain: String = ""

    constructor()
    /**
     * Starts from the no-arg defaults, then overwrites each field in write order; a parcel not
     * produced by writeToParcel that yields a null string makes the !! throw NullPointerException.
     */
    constructor(parcel: Parcel) : this() {
        accessKeyId = parcel.readString()!!
        securityToken = parcel.readString()!!
        bucketName = parcel.readString()!!
        endPoint = parcel.readString()!!
        accessKeySecret = parcel.readString()!!
        RequestId = parcel.readString()!!
        expiration = parcel.readString()!!
        fileName = parcel.readString()!!
        domain = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.accessKeyId)
        parcel.writeString(this.securityToken)
        parcel.writeString(this.bucketName)
        parcel.writeString(this.endPoint)
        parcel.writeString(this.accessKeySecret)
        parcel.writeString(this.RequestId)
        parcel.writeString(this.expiration)
        parcel.writeString(this.fileName)
        parcel.writeString(this.domain)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances; newArray only allocates a
     * null-filled array for callers to fill.
     */
    companion object CREATOR : Parcelable.Creator<UploadFileParamsBean> {
        override fun createFromParcel(parcel: Parcel): UploadFileParamsBean {
            return UploadFileParamsBean(parcel)
        }

        override fun newArray(size: Int): Array<UploadFileParamsBean?> {
            return arrayOfNulls(size)
        }
    }

}
