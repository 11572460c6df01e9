// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.impl.event;

import strat.domo.domodule.api.message.DomoduleMessage;

/**
 * A message was received.
 */
public class DomoduleMessageReceivedEvent extends DomoduleMessageEvent {

    public DomoduleMessageReceivedEvent(final DomoduleMessage domoduleMessage) {
        super(domoduleMessage);
    }
}
