// Stand-in for Forge, written for this project.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // Runs at once; Forge queues the work for later.
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
