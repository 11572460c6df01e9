package strat.domo.domodule.server.rest.dto.control;

import strat.domo.domodule.server.rest.dto.ErrorDto;

/**
 * Response for a command send. Its error is null when the command was sent.
 */
public class SendRequestResultDto {

    private ErrorDto error;

    public ErrorDto getError() {
        return error;
    }

    public void setError(final ErrorDto error) {
        this.error = error;
    }
}
