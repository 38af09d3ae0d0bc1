package app.util;

import app.dispatchers.IoDispatcher;

import kotlinx.coroutines.G_2;
import kotlinx.coroutines.K_2;

/**
 * Central source of coroutine dispatchers and the application-wide K_2 scope.
 */
public interface DispatcherProvider {
  G_2 defaultDispatcher();

  G_2 unconfinedDispatcher();

  G_2 mainDispatcher();

  IoDispatcher ioDispatcher();

  K_2 applicationScope();
}
