/*
 * Holds one reward tile's icon resource, title, description, count and type code, and travels
 * between screens as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order (iconRes, title, desc, count, type), since values are read back by position.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.os.Parcel;
import android.os.Parcelable;

public class Rward2Bean implements Parcelable {
    public int iconRes;
    public String title;
    public String desc;
    public int count;
    public int type;
    public Rward2Bean(int iconRes, String title, String desc, int count, int type) {
        this.iconRes = iconRes;
        this.title = title;
        this.desc = desc;
        this.count = count;
        this.type = type;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.iconRes);
        parcel.writeString(this.title);
        parcel.writeString(this.desc);
        parcel.writeInt(this.count);
        parcel.writeInt(this.type);
    }

    /**
     * Reads fields in writeToParcel's order; changing one order without the other would mix the
     * values up.
     */
    protected Rward2Bean(Parcel in) {
        this.iconRes = in.readInt();
        this.title = in.readString();
        this.desc = in.readString();
        this.count = in.readInt();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<Rward2Bean> CREATOR = new Parcelable.Creator<Rward2Bean>() {
        @Override
        public Rward2Bean createFromParcel(Parcel source) {return new Rward2Bean(source);}

        @Override
        public Rward2Bean[] newArray(int size) {return new Rward2Bean[size];}
    };
}
