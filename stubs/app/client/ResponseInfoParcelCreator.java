package app.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Stand-in for the Mobile Ads SDK's creator of ResponseInfoParcel (not served here): reads fields 1 to 5 as writeToParcel writes them. */
public final class ResponseInfoParcelCreator implements Parcelable.Creator<ResponseInfoParcel> {
    @Override
    public ResponseInfoParcel createFromParcel(Parcel source) {
        int end = SafeParcelReader.validateObjectHeader(source);
        int code = 0;
        String responseId = null;
        String adapterName = null;
        ResponseInfoParcel cause = null;
        IBinder binder = null;
        while (source.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(source);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    code = SafeParcelReader.readInt(source, header);
                    break;
                case 2:
                    responseId = SafeParcelReader.createString(source, header);
                    break;
                case 3:
                    adapterName = SafeParcelReader.createString(source, header);
                    break;
                case 4:
                    cause = SafeParcelReader.createParcelable(source, header, ResponseInfoParcel.CREATOR);
                    break;
                case 5:
                    binder = SafeParcelReader.readIBinder(source, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, header);
            }
        }
        SafeParcelReader.ensureAtEnd(source, end);
        return new ResponseInfoParcel(code, responseId, adapterName, cause, binder);
    }

    @Override
    public ResponseInfoParcel[] newArray(int size) {
        return new ResponseInfoParcel[size];
    }
}
