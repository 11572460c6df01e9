/*
 * Command kinds for CommandDto, matched by name from source command types.
 */
package strat.domo.domodule.server.rest.dto.commands;

public enum CommandTypeDto {

    REQUEST, RESPONSE, NOTIFICATION

}
