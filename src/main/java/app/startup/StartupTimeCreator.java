package app.startup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Timestamp from a parcel by reading a long and then an int, so the writer must write
 * them in that order.
 */
public final class StartupTimeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new Timestamp(parcel.readLong(), parcel.readInt());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Gives a Timestamp array of the requested size with every slot null.
        return new Timestamp[size];
    }
}
