/*
 * Response body for a domodule listing, pairing the set of DomoduleDto built by DomoduleDtoFactory
 * with an ErrorDto; either may be null until set.
 */
package strat.domo.domodule.server.rest.dto.domodules;

import java.util.Set;

import strat.domo.domodule.server.rest.dto.ErrorDto;

public class GetDomodulesResultDto {

    private Set<DomoduleDto> domodules;

    private ErrorDto error;

    public Set<DomoduleDto> getDomodules() {
        return domodules;
    }

    public void setDomodules(final Set<DomoduleDto> domodules) {
        this.domodules = domodules;
    }

    public ErrorDto getError() {
        return error;
    }

    public void setError(final ErrorDto error) {
        this.error = error;
    }
}
