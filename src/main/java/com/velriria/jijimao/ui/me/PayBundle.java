/*
 * Carries a payment's title, amount and order number between Android components as a Parcelable.
 * writeToParcel writes title, money and orderNumber in that order, and the Parcel constructor
 * reads them back in the same order. A Parcel holds no field names, so any added field must take
 * the same position in both.
 */
package com.velriria.jijimao.ui.me;

import android.os.Parcel;
import android.os.Parcelable;

public class PayBundle implements Parcelable {
    public String title;
    public float money;//付款金额
    public String orderNumber;
    public static Creator<PayBundle> getCREATOR() {
        return CREATOR;
    }
    public PayBundle() {

    }


    public static final Creator<PayBundle> CREATOR = new Creator<PayBundle>() {
        @Override
        public PayBundle createFromParcel(Parcel source) {
            return new PayBundle(source);
        }

        @Override
        public PayBundle[] newArray(int size) {
            return new PayBundle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeFloat(money);
        parcel.writeString(orderNumber);
    }

     protected PayBundle(Parcel parcel) {
        title = parcel.readString();
        money = parcel.readFloat();
        orderNumber = parcel.readString();
    }

}
