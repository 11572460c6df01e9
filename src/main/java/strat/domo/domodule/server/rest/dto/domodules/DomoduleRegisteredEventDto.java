/*
 * Event payload carrying a single DomoduleDto, as built by DomoduleDtoFactory, for a registration.
 */
package strat.domo.domodule.server.rest.dto.domodules;

public class DomoduleRegisteredEventDto {

    private DomoduleDto domodule;

    public DomoduleDto getDomodule() {
        return domodule;
    }

    public void setDomodule(final DomoduleDto domodule) {
        this.domodule = domodule;
    }
}
