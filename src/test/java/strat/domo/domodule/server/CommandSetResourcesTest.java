/*
 * Checks the command set listing against a fixed catalog. Each set becomes the line id name
 * [parameters] and each command becomes setId.commandId name type [parameters]. Both sides are
 * sorted sets, so the order of the JSON arrays does not matter.
 */
package strat.domo.domodule.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

class CommandSetResourcesTest extends AbstractServerTest {

	@Test
	void listsEveryCommandSetWithItsCommandsTypesAndParameters() throws Exception {
		final Set<String> listed = new TreeSet<>();
		// asText on an int id gives its decimal form, which is how 160 appears in the keys.
		for (final JsonNode commandSet : get("commandSets/list", 200).get("commandSets")) {
			final String setId = commandSet.get("id").asText();
			listed.add(setId + " " + commandSet.get("name").asText() + " " + parameters(commandSet));
			for (final JsonNode command : commandSet.get("commands")) {
				// The type reads as its enum name, such as REQUEST or NOTIFICATION.
				listed.add(setId + "." + command.get("id").asText() + " " + command.get("name").asText() + " "
						+ command.get("type").asText() + " " + parameters(command));
			}
		}

		// The shutter set's id is 0xA0: it is listed as 160, not as the signed byte -96.
		assertEquals(new TreeSet<>(Set.of("1 light [1 state]", "1.1 switch REQUEST [1 state]",
				"1.2 state RESPONSE [1 state]", "160 shutter [1 position, 2 speed]",
				"160.1 move REQUEST [1 position, 2 speed]", "160.2 stop REQUEST []",
				"160.3 moved NOTIFICATION [1 position]")), listed);
	}

	/**
	 * Sorted id name strings of an owner's parameters. TreeSet's toString gives the bracketed
	 * form, such as [1 position, 2 speed], or [] when there are none.
	 */
	private static Set<String> parameters(final JsonNode owner) {
		final Set<String> parameters = new TreeSet<>();
		owner.get("parameters").forEach(parameter -> parameters.add(parameter.get("id").asText() + " "
				+ parameter.get("name").asText()));
		return parameters;
	}
}
