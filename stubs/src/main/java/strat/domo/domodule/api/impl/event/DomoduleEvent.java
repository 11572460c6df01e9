// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.impl.event;

import strat.domo.domodule.api.domodule.Domodule;

/**
 * Bus event about a registered, updated or unregistered domodule.
 */
public class DomoduleEvent {

    private final Domodule domodule;

    public DomoduleEvent(final Domodule domodule) {
        this.domodule = domodule;
    }

    public Domodule getDomodule() {
        return domodule;
    }
}
