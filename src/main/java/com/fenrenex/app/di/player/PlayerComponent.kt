/*
 * Declares an empty Dagger root component that carries the PerPlayer scope.
 */
package com.fenrenex.app.di.player

import dagger.Component

@PerPlayer
@Component
interface PlayerComponent
