// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.impl.event;

import strat.domo.domodule.api.message.DomoduleMessage;

/**
 * A message was sent.
 */
public class DomoduleMessageSentEvent extends DomoduleMessageEvent {

    public DomoduleMessageSentEvent(final DomoduleMessage domoduleMessage) {
        super(domoduleMessage);
    }
}
