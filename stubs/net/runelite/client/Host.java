// Stand-in for the game client's host: a fresh world into which it loads, injects and starts a plug-in,
// then runs game ticks.
package net.runelite.client;

import com.google.inject.Guice;

import gg.normetro.client.plugins.SquirePlugin;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class Host {
    public final Client client = new Client();
    public final EventBus eventBus = new EventBus();
    public final ConfigManager configManager = new ConfigManager();
    public final OverlayManager overlayManager = new OverlayManager();

    public Host() {
        Static.setClient(client);
    }

    public <T extends SquirePlugin> T load(Class<T> type) throws ReflectiveOperationException {
        T plugin = type.getDeclaredConstructor().newInstance();
        Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.bind(type).toInstance(plugin);
        }, plugin);
        eventBus.register(plugin);
        plugin.start();
        return plugin;
    }

    public void tick() {
        eventBus.post(new GameTick());
    }
}
