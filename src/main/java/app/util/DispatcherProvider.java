package app.util;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Central source of coroutine dispatchers and the application-wide CoroutineScope scope.
 */
public interface DispatcherProvider {
  CoroutineDispatcher defaultDispatcher();

  CoroutineDispatcher unconfinedDispatcher();

  CoroutineDispatcher mainDispatcher();

  CoroutineDispatcher ioDispatcher();

  CoroutineScope applicationScope();
}
