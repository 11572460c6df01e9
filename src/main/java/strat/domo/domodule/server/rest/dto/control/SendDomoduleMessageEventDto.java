/*
 * Event payload for an outgoing message; MessageDtoFactory fills the destination id and the
 * message text from the message's toString results.
 */
package strat.domo.domodule.server.rest.dto.control;

public class SendDomoduleMessageEventDto {

    private String dstDomoduleId;

    private String message;

    public String getDstDomoduleId() {
        return dstDomoduleId;
    }

    public void setDstDomoduleId(final String domoduleId) {
        this.dstDomoduleId = domoduleId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }
}
