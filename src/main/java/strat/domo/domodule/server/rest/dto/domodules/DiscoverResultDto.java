package strat.domo.domodule.server.rest.dto.domodules;

import strat.domo.domodule.server.rest.dto.ErrorDto;

/**
 * Response for a discovery. Its error is null when the discovery ran.
 */
public class DiscoverResultDto {

    private ErrorDto error;

    public ErrorDto getError() {
        return error;
    }

    public void setError(final ErrorDto error) {
        this.error = error;
    }
}
