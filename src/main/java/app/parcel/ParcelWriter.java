/*
 * Writes keyed fields into an Android Parcel and reads that layout back by key. Each field is an
 * int size, then an int key, then a payload. startField opens a field and first closes the
 * previous one through finishField, which fills in the size afterwards. seekToKey walks forward
 * through fields using those sizes, and startNested makes a child writer over the same parcel.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;

public class ParcelWriter extends ParcelBase {
    public final Parcel parcel;
    public final int endPos;
    /**
     * Parcel position of each field's size slot, by key, so finishField can go back and fill it
     * in.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * Next field boundary that seekToKey reads from; it starts at startPos and only moves forward.
     */
    public int readPos;
    /**
     * Key of the field still open for writing, or -1 when none has been opened.
     */
    public int pendingKey = -1;
    public final String indent;
    public final int startPos;
    public int currentKey = -1;

    public ParcelWriter(Parcel data) {
        this(data, data.dataPosition(), data.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelWriter(Parcel data, int start, int end, String initialIndent, ArrayMap<String, Method> writeMethods, ArrayMap<String, Method> readMethods, ArrayMap<String, Class> classCache) {
        super(writeMethods, readMethods, classCache);
        this.parcel = data;
        startPos = start;
        endPos = end;
        readPos = start;
        indent = initialIndent;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void startField(int key) {
        finishField();
        pendingKey = key;
        offsets.put(key, parcel.dataPosition());
        // Placeholder for the size, overwritten by finishField once the payload length is known.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    @Override
    public void finishField() {
        if (pendingKey < 0) return;
        int offset = offsets.get(pendingKey);
        int pos = parcel.dataPosition();
        // write the field's size into the slot reserved by startField
        parcel.setDataPosition(offset);
        // The size counts from the slot itself, header included: a slot at 100 and a position of
        // 120 after the payload gives 20, the 8 header bytes plus 12 payload bytes, so adding it
        // to readPos lands on the next field.
        int size = pos - offset;
        parcel.writeInt(size);
        // Restore the write position so later writes append after the payload instead of
        // overwriting it.
        parcel.setDataPosition(pos);
    }

    @Override
    public ParcelBase startNested() {
        // The child starts at the current position and ends at this writer's end if nothing has
        // been read yet, otherwise at the boundary reading has reached; it shares the method and
        // class maps.
        return new ParcelWriter(parcel, parcel.dataPosition(), readPos == startPos ? endPos : readPos, indent + "  ", writeMethods, readMethods, classCache);
    }

    @Override
    public boolean seekToKey(int key) {
        // fields are stored as [size, key, payload]; skip forward field by field
        while (true) {
            if (readPos >= endPos) {
                // Past the end, only the last key read can still match.
                return currentKey == key;
            }
            if (currentKey == key) return true;
            // Fields are written in rising key order: the search stops once it has passed the key.
            if (currentKey > key) {
                return false;
            }
            parcel.setDataPosition(readPos);
            int size = parcel.readInt();
            currentKey = parcel.readInt();
            readPos += size;
        }
    }
}
