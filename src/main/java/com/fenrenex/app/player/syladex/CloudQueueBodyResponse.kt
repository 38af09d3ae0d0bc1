package com.fenrenex.app.player.syladex

/*
    Object is used as return from Syladex Cloud when sending a new queue.
*/
data class CloudQueueBodyResponse(val id: String)
