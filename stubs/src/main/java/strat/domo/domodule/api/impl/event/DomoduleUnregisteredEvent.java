// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.impl.event;

import strat.domo.domodule.api.domodule.Domodule;

/**
 * A domodule was unregistered.
 */
public class DomoduleUnregisteredEvent extends DomoduleEvent {

    public DomoduleUnregisteredEvent(final Domodule domodule) {
        super(domodule);
    }
}
