// Stand-in for the Squire framework: a plug-in that runs its tasks every game tick, highest priority first;
// a blocking task that acted ends the tick's round.
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public abstract class SquirePlugin implements Module {
    @Inject
    private Injector injector;

    private final List<Task> running = new ArrayList<>();
    private boolean active;

    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    @Override
    public void configure(Binder binder) {
    }

    public void start() {
        running.clear();
        for (Class<?> type : tasks()) {
            running.add((Task) injector.getInstance(type));
        }
        running.sort(Comparator.comparingInt((Task t) -> desc(t).priority()).reversed());
        active = true;
        onStart();
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        if (!active) {
            return;
        }
        for (Task task : running) {
            try {
                if (task.run() && desc(task).blocking()) {
                    return;
                }
            } catch (RuntimeException e) {
                Log.error(desc(task).name() + " failed: " + e);
            }
        }
    }

    public void forceStop() {
        onStop();
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
