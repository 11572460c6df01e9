// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.manager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.engio.mbassy.bus.MBassador;

import org.apache.commons.codec.DecoderException;

import strat.domo.domodule.api.domodule.Domodule;
import strat.domo.domodule.api.impl.DomoduleNetworkStandIn;

/**
 * Asks the network for domodules and hands those that answer to the domodule manager.
 */
public class DiscoveryManager {

    private final MBassador<Object> eventBus;

    private final DomoduleManager domoduleManager;

    public DiscoveryManager(final MBassador<Object> eventBus, final DomoduleManager domoduleManager) {
        this.eventBus = eventBus;
        this.domoduleManager = domoduleManager;
    }

    public void discoverDomodules() throws IOException {
        final List<Domodule> answeringDomodules = new ArrayList<>();

        for (final String answer : DomoduleNetworkStandIn.discover()) {
            try {
                answeringDomodules.add(new Domodule(answer, eventBus));
            } catch (final DecoderException e) {
                throw new IOException("Unreadable answer: " + answer, e);
            }
        }

        domoduleManager.updateDomodules(answeringDomodules);
    }
}
