package strat.domo.domodule.server.rest.dto;

/**
 * Error carried by a result DTO: the exception's message and class name.
 */
public class ErrorDto {

    private String message;

    private String type;

    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }
}
