// Stand-in for Minecraft, written for this project.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** Queues a task for the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the tasks queued before this tick. */
    public void runTasks() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
    }
}
