// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.domodule;

import org.apache.commons.codec.binary.Hex;

/**
 * The id of a domodule: its raw bytes, shown as lowercase hex.
 */
public class DomoduleId {

    private final byte[] domoduleId;

    public DomoduleId(final byte[] domoduleId) {
        this.domoduleId = domoduleId;
    }

    public byte[] getDomoduleId() {
        return domoduleId;
    }

    @Override
    public String toString() {
        return Hex.encodeHexString(domoduleId);
    }
}
