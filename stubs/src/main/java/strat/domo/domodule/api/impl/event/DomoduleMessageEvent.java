// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.impl.event;

import strat.domo.domodule.api.message.DomoduleMessage;

/**
 * Bus event about a message sent to or received from a domodule.
 */
public class DomoduleMessageEvent {

    private final DomoduleMessage domoduleMessage;

    public DomoduleMessageEvent(final DomoduleMessage domoduleMessage) {
        this.domoduleMessage = domoduleMessage;
    }

    public DomoduleMessage getDomoduleMessage() {
        return domoduleMessage;
    }
}
