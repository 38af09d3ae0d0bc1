package com.fenrenex.app.core.player.di

import dagger.Component

@PerPlayer
@Component()
interface PlayerComponent {

}
