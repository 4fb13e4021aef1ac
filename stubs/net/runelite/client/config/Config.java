// Stand-in for the client's config API: the type of every plug-in config.
package net.runelite.client.config;

public interface Config {
}
