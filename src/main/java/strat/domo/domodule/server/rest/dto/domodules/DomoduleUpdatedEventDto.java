/*
 * Event payload carrying a single DomoduleDto, as built by DomoduleDtoFactory, for an update.
 */
package strat.domo.domodule.server.rest.dto.domodules;

public class DomoduleUpdatedEventDto {

    private DomoduleDto domodule;

    public DomoduleDto getDomodule() {
        return domodule;
    }

    public void setDomodule(final DomoduleDto domodule) {
        this.domodule = domodule;
    }
}
