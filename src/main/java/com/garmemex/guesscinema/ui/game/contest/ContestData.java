/*
 * Holds a contest's id, type and array id, filled by Gson under the serialized field names and
 * passed between Android components as a Parcelable. The parcel round trip writes and reads three
 * strings in the same order, storing the type by its enum constant name.
 */
package com.garmemex.guesscinema.ui.game.contest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContestData implements Parcelable {

    @SerializedName("id")
    private final String id;
    @SerializedName("type")
    private final ContestType type;
    @SerializedName("array_id")
    private final String arrayId;

    public ContestData(final String id, final ContestType type, final String arrayId) {
        this.id = id;
        this.type = type;
        this.arrayId = arrayId;
    }

    protected ContestData(final Parcel in) {
        id = in.readString();
        // The read order has to match writeToParcel; valueOf throws if the string is not a
        // ContestType constant name.
        type = ContestType.valueOf(in.readString());
        arrayId = in.readString();
    }

    public static final Creator<ContestData> CREATOR = new Creator<ContestData>() {
        @Override
        public ContestData createFromParcel(final Parcel in) {
            return new ContestData(in);
        }

        @Override
        public ContestData[] newArray(final int size) {
            return new ContestData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getArrayId() {
        return arrayId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        // The type is written by name so the Parcel constructor can restore it with valueOf; a
        // null type would throw here.
        dest.writeString(type.name());
        dest.writeString(arrayId);
    }

}
