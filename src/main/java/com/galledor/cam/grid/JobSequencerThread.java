package com.galledor.cam.grid;

/**
 * To be ran on a brand new thread.
 */
final class JobSequencerThread extends Thread {
    final JobSequencer sequencer;
    JobSequencerThread(JobSequencer jobSequencer) {this.sequencer = jobSequencer;}

    @Override
    public final void run() {
        // All jobs run on this thread, which ends when processJobs returns.
        JobSequencer.processJobs(sequencer);
    }
}
