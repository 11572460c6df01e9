// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.impl.event;

import strat.domo.domodule.api.domodule.Domodule;

/**
 * A domodule was updated.
 */
public class DomoduleUpdatedEvent extends DomoduleEvent {

    public DomoduleUpdatedEvent(final Domodule domodule) {
        super(domodule);
    }
}
