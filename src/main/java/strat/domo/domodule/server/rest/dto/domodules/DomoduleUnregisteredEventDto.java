/*
 * Event payload carrying a single DomoduleDto, as built by DomoduleDtoFactory, for an
 * unregistration.
 */
package strat.domo.domodule.server.rest.dto.domodules;

public class DomoduleUnregisteredEventDto {

    private DomoduleDto domodule;

    public DomoduleDto getDomodule() {
        return domodule;
    }

    public void setDomodule(final DomoduleDto domodule) {
        this.domodule = domodule;
    }
}
