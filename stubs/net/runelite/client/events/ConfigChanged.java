// Stand-in for the client's events: a config value changed.
package net.runelite.client.events;

public class ConfigChanged {
}
