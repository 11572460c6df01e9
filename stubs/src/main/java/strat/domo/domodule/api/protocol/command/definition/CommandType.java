// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.protocol.command.definition;

/**
 * What a command is: asked of a domodule, its answer, or told by it unasked.
 */
public enum CommandType {

    REQUEST, RESPONSE, NOTIFICATION

}
