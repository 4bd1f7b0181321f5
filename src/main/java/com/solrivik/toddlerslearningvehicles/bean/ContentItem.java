/*
 * Carries one vehicle between screens as a Parcelable, so answer lists can travel in fragment
 * arguments and survive saved state. The Parcel constructor and writeToParcel are the two halves
 * of that round trip, and CREATOR connects them for the framework.
 */
package com.solrivik.toddlerslearningvehicles.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One vehicle: its name, its description and its picture (a drawable id).
 */
public class ContentItem implements Parcelable {

    private String title;
    private String desc;
    private int image;

    public ContentItem() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other mixes up the fields.
     */
    protected ContentItem(Parcel in) {
        title = in.readString();
        desc = in.readString();
        image = in.readInt();
    }

    /**
     * The framework finds this static field by name to rebuild single items and arrays from a
     * Parcel.
     */
    public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel in) {
            return new ContentItem(in);
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeInt(image);
    }
}
