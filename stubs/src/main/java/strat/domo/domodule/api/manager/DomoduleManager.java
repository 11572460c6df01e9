// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.engio.mbassy.bus.MBassador;

import strat.domo.domodule.api.domodule.Domodule;
import strat.domo.domodule.api.impl.event.DomoduleRegisteredEvent;
import strat.domo.domodule.api.impl.event.DomoduleUnregisteredEvent;
import strat.domo.domodule.api.impl.event.DomoduleUpdatedEvent;

/**
 * Keeps the registered domodules by their hex id and publishes each change on the bus.
 */
public class DomoduleManager {

    private final MBassador<Object> eventBus;

    private final Map<String, Domodule> domodules = new LinkedHashMap<>();

    public DomoduleManager(final MBassador<Object> eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * The registered domodule with this hex id, or null.
     */
    public synchronized Domodule getDomoduleById(final String domoduleId) {
        return domodules.get(domoduleId);
    }

    public synchronized Collection<Domodule> getRegsiteredDomodules() {
        return new ArrayList<>(domodules.values());
    }

    /**
     * Takes the domodules that answered a discovery: a new id is registered, a known one whose
     * fields changed is updated, and a registered one that did not answer is unregistered.
     */
    public synchronized void updateDomodules(final List<Domodule> answeringDomodules) {
        final Map<String, Domodule> silentDomodules = new LinkedHashMap<>(domodules);

        for (final Domodule domodule : answeringDomodules) {
            final String domoduleId = domodule.getId().toString();
            silentDomodules.remove(domoduleId);
            final Domodule known = domodules.put(domoduleId, domodule);
            if (known == null) {
                eventBus.publish(new DomoduleRegisteredEvent(domodule));
            } else if (!getFields(known).equals(getFields(domodule))) {
                eventBus.publish(new DomoduleUpdatedEvent(domodule));
            }
        }

        for (final Map.Entry<String, Domodule> silentDomodule : silentDomodules.entrySet()) {
            domodules.remove(silentDomodule.getKey());
            eventBus.publish(new DomoduleUnregisteredEvent(silentDomodule.getValue()));
        }
    }

    private static List<String> getFields(final Domodule domodule) {
        return Arrays.asList(domodule.getName(), domodule.getDescription(), domodule.getModel(),
                domodule.getFirmwareId(), domodule.getFirmwareName(), domodule.getFirmwareVersion(),
                domodule.getMetaData());
    }
}
