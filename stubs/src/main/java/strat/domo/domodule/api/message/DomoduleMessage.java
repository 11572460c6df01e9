// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.message;

import org.apache.commons.codec.binary.Hex;

import strat.domo.domodule.api.domodule.DomoduleId;

/**
 * A raw message between two domodules, the server being one: its protocol and its payload.
 */
public class DomoduleMessage {

    private final byte protocolId;

    private final DomoduleId srcDomoduleId;

    private final DomoduleId dstDomoduleId;

    private final byte[] payload;

    public DomoduleMessage(final byte protocolId, final DomoduleId srcDomoduleId, final DomoduleId dstDomoduleId,
            final byte[] payload) {
        this.protocolId = protocolId;
        this.srcDomoduleId = srcDomoduleId;
        this.dstDomoduleId = dstDomoduleId;
        this.payload = payload;
    }

    public byte getProtocolId() {
        return protocolId;
    }

    public DomoduleId getSrcDomoduleId() {
        return srcDomoduleId;
    }

    public DomoduleId getDstDomoduleId() {
        return dstDomoduleId;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return String.format("protocol %02x from %s to %s: %s", protocolId, srcDomoduleId, dstDomoduleId,
                Hex.encodeHexString(payload));
    }
}
