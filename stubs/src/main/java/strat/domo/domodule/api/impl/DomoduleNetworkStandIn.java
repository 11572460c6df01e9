// Stand-in for the domodules and their network, a device that is not rebuilt (see README).
package strat.domo.domodule.api.impl;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import strat.domo.domodule.api.message.DomoduleMessage;

/**
 * The domodules that answer are the lines of a text file, named by the system property
 * domodules.file; each answers a message with the same protocol and payload.
 */
public final class DomoduleNetworkStandIn {

    private DomoduleNetworkStandIn() {
    }

    /**
     * Reads the file again at each call: one answer a line, lines starting with # left out.
     */
    public static List<String> discover() throws IOException {
        return Files.readAllLines(Paths.get(System.getProperty("domodules.file", "stubs/domodules.txt"))).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#")).collect(Collectors.toList());
    }

    /**
     * The domodule's answer: from itself back to the sender, same protocol and payload.
     */
    public static DomoduleMessage send(final DomoduleMessage message) {
        return new DomoduleMessage(message.getProtocolId(), message.getDstDomoduleId(), message.getSrcDomoduleId(),
                message.getPayload());
    }
}
