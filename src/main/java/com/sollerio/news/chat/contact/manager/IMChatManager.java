/*
 * Lazily created singleton that holds shared chat state. It has a string-keyed map of arbitrary
 * objects, plus an add-contact flag, a group ID and a group-owner flag. clear resets all four.
 */
package com.sollerio.news.chat.contact.manager;

import java.util.HashMap;
import java.util.Map;

public class IMChatManager {
    private Map<String,Object> map=new HashMap<>();
    private static  IMChatManager mChatManager;
    private boolean isAddContact;
    private String groupId;//群ID
    private boolean isOwner;//当前用户是否是群主

    private  IMChatManager(){

    }

    public static synchronized IMChatManager getInstance(){
        if (mChatManager==null){
            mChatManager=new IMChatManager();
        }
        return mChatManager;
    }


    /**
     * Returns the live map, so changes made through it are visible to every user of the singleton.
     */
    public Map<String,Object> getData(){
        return map;
    }


    public void putData(String key, Object data){
        map.put(key,data);
    }

    public Object getData(String key){
        return map.get(key);
    }

    /**
     * Returns true whenever the key is present, even if its stored value is null; returns false
     * and leaves the map unchanged otherwise.
     */
    public boolean removeData(String key){
        if (map.containsKey(key)){
            map.remove(key);
            return true;
        }
        return false;
    }

    public int size(){
        return map.size();
    }


    /**
     * groupId becomes "" here, while before any setGroupId call it is null, so callers may see
     * either empty value.
     */
    public void clear(){
        map.clear();
        isAddContact=false;
        groupId="";
        isOwner=false;
    }

    public boolean isAddContact() {
        return isAddContact;
    }

    public void setAddContact(boolean addContact) {
        isAddContact = addContact;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }
}
