package app.actor

import kotlinx.coroutines.Job

/** Holds the job that runs a scenario's actors, so the outcome wait can stop it. */
class ActorJobHolder(var job: Job?)
