/*
 * Event payload reporting a message from a domodule; MessageDtoFactory fills the source id and the
 * message text from the message's toString results.
 */
package strat.domo.domodule.server.rest.dto.control;

public class DomoduleMessageReceivedEventDto {

    private String srcDomoduleId;

    private String message;

    public String getSrcDomoduleId() {
        return srcDomoduleId;
    }

    public void setSrcDomoduleId(final String domoduleId) {
        this.srcDomoduleId = domoduleId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }
}
