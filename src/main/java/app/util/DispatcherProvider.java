package app.util;

import app.dispatchers.IoDispatcher;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Central source of coroutine dispatchers and the application-wide CoroutineScope scope.
 */
public interface DispatcherProvider {
  CoroutineDispatcher defaultDispatcher();

  CoroutineDispatcher unconfinedDispatcher();

  CoroutineDispatcher mainDispatcher();

  IoDispatcher ioDispatcher();

  CoroutineScope applicationScope();
}
