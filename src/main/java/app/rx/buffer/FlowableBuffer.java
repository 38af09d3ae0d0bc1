/*
 * Groups the items of an upstream Flowable into collections of bufferSize items, starting a new
 * collection every skip items, and emits each full collection downstream. subscribeActual picks
 * one of three subscribers by comparing skip with bufferSize. Each subscriber sits between
 * upstream and downstream: it fills collections from bufferSupplier in onNext, turns downstream
 * requests for collections into upstream requests for items, and flushes what is left on
 * completion. If bufferSupplier fails, upstream is cancelled and the stream ends with onError.
 */
package app.rx.buffer;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.internal.util.QueueDrainHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class FlowableBuffer extends FlowableSourceBase {
  final int bufferSize;

  final int skip;

  /**
   * Called once per new collection. It must return a non-null Collection, or onNext fails the
   * stream with a NullPointerException.
   */
  final Callable bufferSupplier;

  public FlowableBuffer(Flowable source, int bufferSize, int skip,
      Callable bufferSupplier) {
    super(source);
    this.bufferSize = bufferSize;
    this.skip = skip;
    this.bufferSupplier = bufferSupplier;
  }

  // Exact, skipping or overlapping buffers depending on how skip relates to the size.
  @Override
  public void subscribeActual(Subscriber s) {
    int size = this.bufferSize;
    int skip = this.skip;
    // Example: size 3 and skip 3 gives [1,2,3],[4,5,6]. Size 2 and skip 3 gives [1,2],[4,5], with
    // item 3 dropped. Size 3 and skip 1 gives [1,2,3],[2,3,4].
    if (size == skip) {
      this.source.subscribe(new BufferExactSubscriber(s, this.bufferSize, this.bufferSupplier));
    } else if (skip > size) {
      this.source.subscribe(new BufferSkipSubscriber(s, this.bufferSize, this.skip, this.bufferSupplier));
    } else {
      this.source.subscribe(new BufferOverlapSubscriber(s, this.bufferSize, this.skip, this.bufferSupplier));
    }
  }

  /**
   * The AtomicLong value is the outstanding downstream request, shared with QueueDrainHelper.
   * After onComplete, QueueDrainHelper drains the still-open collections only as far as requests
   * allow, and getAsBoolean gives it the cancelled flag.
   */
  static final class BufferOverlapSubscriber extends AtomicLong implements FlowableSubscriber, Subscription, BooleanSupplier {

    Subscription upstream;

    /**
     * Open collections, oldest first. The head has the most items, so it is always the next one to
     * fill and emit.
     */
    final ArrayDeque buffers;

    final Subscriber downstream;

    final Callable bufferSupplier;

    final int size;

    final int skip;

    volatile boolean cancelled;

    boolean done;

    int index;

    /**
     * Count of collections emitted so far. onComplete subtracts it from the request counter so the
     * drain sees only what is still owed.
     */
    long produced;

    /**
     * Guards the larger first upstream request. compareAndSet keeps two racing first requests from
     * both taking that path.
     */
    final AtomicBoolean firstRequest;

    BufferOverlapSubscriber(Subscriber actual, int size, int skip, Callable bufferSupplier) {
      this.downstream = actual;
      this.size = size;
      this.skip = skip;
      this.bufferSupplier = bufferSupplier;
      this.firstRequest = new AtomicBoolean();
      this.buffers = new ArrayDeque();
    }

    @Override
    public void onComplete() {
      if (!this.done) {
        this.done = true;
        long p = this.produced;
        if (p != 0L) {
          // Without this step the counter would still include delivered collections, and
          // postComplete could emit more than downstream asked for.
          BackpressureHelper.produced(this, p);
        }

        QueueDrainHelper.postComplete(this.downstream, this.buffers, this, this);
      }
    }

    @Override
    public boolean getAsBoolean() {
      return this.cancelled;
    }

    @Override
    public void cancel() {
      this.cancelled = true;
      this.upstream.cancel();
    }

    @Override
    public void onNext(Object t) {
      if (!this.done) {
        ArrayDeque bs = this.buffers;
        int i = this.index;
        int nextIndex = i + 1;
        if (i == 0) {
          Collection b;
          try {
            b = (Collection) ObjectHelper.requireNonNull(this.bufferSupplier.call(), "The bufferSupplier returned a null buffer");
          } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            this.cancel();
            this.onError(ex);
            return;
          }

          bs.offer(b);
        }

        Collection b = (Collection) bs.peek();
        // A collection one item short of size is full after this item. It is removed from the
        // deque before the loop below, so the item is not added to it twice.
        if (b != null && b.size() + 1 == this.size) {
          bs.poll();
          b.add(t);
          ++this.produced;
          this.downstream.onNext(b);
        }

        // Every remaining open collection also receives the item. Trace for size 3, skip 1: after
        // item 3, [1,2,3] is emitted and the deque holds [2,3] and [3].
        Iterator<Collection> iterator = bs.iterator();

        while (iterator.hasNext()) {
          b = iterator.next();
          b.add(t);
        }

        // index cycles from 0 to skip-1. For example, skip 2 opens a collection on items 1, 3 and
        // 5.
        if (nextIndex == this.skip) {
          this.index = 0;
        } else {
          this.index = nextIndex;
        }

      }
    }

    @Override
    public void onSubscribe(Subscription s) {
      if (SubscriptionHelper.validate(this.upstream, s)) {
        this.upstream = s;
        this.downstream.onSubscribe(this);
      }

    }

    @Override
    public void request(long n) {
      if (SubscriptionHelper.validate(n)) {
        // Returns true once completion has begun. In that case the request only feeds the
        // post-complete drain and nothing more is asked of upstream.
        if (!QueueDrainHelper.postCompleteRequest(n, this.downstream, this.buffers, this, this)) {
          // The first request also has to fill the first whole buffer.
          if (!this.firstRequest.get() && this.firstRequest.compareAndSet(false, true)) {
            // Example: size 3, skip 1, n 2 asks upstream for 3 + 1*1 = 4 items, enough for [1,2,3]
            // and [2,3,4]. multiplyCap and addCap saturate at Long.MAX_VALUE instead of
            // overflowing.
            long laterItems = BackpressureHelper.multiplyCap(this.skip, n - 1L);
            this.upstream.request(BackpressureHelper.addCap(this.size, laterItems));
          } else {
            this.upstream.request(BackpressureHelper.multiplyCap(this.skip, n));
          }

        }
      }
    }

    @Override
    public void onError(Throwable t) {
      if (this.done) {
        // A second terminal signal goes to the global RxJava error handler, so downstream sees at
        // most one terminal event.
        RxJavaPlugins.onError(t);
      } else {
        this.done = true;
        // Open partial collections are discarded on error, whereas onComplete still emits them.
        this.buffers.clear();
        this.downstream.onError(t);
      }
    }
  }

  /**
   * The AtomicInteger value serves only as the first-request flag, flipped from 0 to 1 once.
   */
  static final class BufferSkipSubscriber extends AtomicInteger implements FlowableSubscriber, Subscription {

    Subscription upstream;

    /**
     * Null in the gap between a full collection and the start of the next cycle; items arriving
     * then are dropped.
     */
    Collection buffer;

    final Subscriber downstream;

    final Callable bufferSupplier;

    final int size;

    final int skip;

    boolean done;

    int index;

    BufferSkipSubscriber(Subscriber actual, int size, int skip, Callable bufferSupplier) {
      this.downstream = actual;
      this.size = size;
      this.skip = skip;
      this.bufferSupplier = bufferSupplier;
    }

    @Override
    public void onComplete() {
      if (!this.done) {
        this.done = true;
        Collection b = this.buffer;
        this.buffer = null;
        // b is non-null only while the current cycle's collection is short, and then it holds at
        // least the item that opened it.
        if (b != null) {
          this.downstream.onNext(b);
        }

        this.downstream.onComplete();
      }
    }

    @Override
    public void cancel() {
      this.upstream.cancel();
    }

    @Override
    public void onNext(Object t) {
      if (!this.done) {
        Collection b = this.buffer;
        int i = this.index;
        int nextIndex = i + 1;
        if (i == 0) {
          try {
            b = (Collection) ObjectHelper.requireNonNull(this.bufferSupplier.call(), "The bufferSupplier returned a null buffer");
          } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            this.cancel();
            this.onError(ex);
            return;
          }

          this.buffer = b;
        }

        // b is null for items in the gap. With size 2 and skip 3, items 1 and 2 fill [1,2], item 3
        // finds no buffer and is ignored, and item 4 opens the next collection.
        if (b != null) {
          b.add(t);
          if (b.size() == this.size) {
            this.buffer = null;
            this.downstream.onNext(b);
          }
        }

        if (nextIndex == this.skip) {
          this.index = 0;
        } else {
          this.index = nextIndex;
        }

      }
    }

    @Override
    public void onSubscribe(Subscription s) {
      if (SubscriptionHelper.validate(this.upstream, s)) {
        this.upstream = s;
        this.downstream.onSubscribe(this);
      }

    }

    @Override
    public void request(long n) {
      if (SubscriptionHelper.validate(n)) {
        // The first request also covers the skipped items between the requested buffers.
        if (this.get() == 0 && this.compareAndSet(0, 1)) {
          // Example: size 2, skip 3, n 2 requests 2*2 items plus (3-2)*1 skipped item, which is 5
          // items: [1,2], a dropped 3, then [4,5].
          long items = BackpressureHelper.multiplyCap(n, this.size);
          long skippedItems = BackpressureHelper.multiplyCap(this.skip - this.size, n - 1L);
          items = BackpressureHelper.addCap(items, skippedItems);
          this.upstream.request(items);
        } else {
          this.upstream.request(BackpressureHelper.multiplyCap(this.skip, n));
        }
      }
    }

    @Override
    public void onError(Throwable t) {
      if (this.done) {
        RxJavaPlugins.onError(t);
      } else {
        this.done = true;
        this.buffer = null;
        this.downstream.onError(t);
      }
    }
  }

  /**
   * Used when size equals skip, so collections tile the stream with no overlap or gap and at most
   * one collection is open at a time.
   */
  static final class BufferExactSubscriber implements FlowableSubscriber, Subscription {

    Subscription upstream;

    Collection buffer;

    final Subscriber downstream;

    final Callable bufferSupplier;

    final int size;

    boolean done;

    int index;

    BufferExactSubscriber(Subscriber actual, int size, Callable bufferSupplier) {
      this.downstream = actual;
      this.size = size;
      this.bufferSupplier = bufferSupplier;
    }

    @Override
    public void onComplete() {
      if (!this.done) {
        this.done = true;
        Collection b = this.buffer;
        // Emits the trailing partial collection. For example, size 3 with 7 items emits [1,2,3]
        // and [4,5,6], then [7] here.
        if (b != null && !b.isEmpty()) {
          this.downstream.onNext(b);
        }

        this.downstream.onComplete();
      }
    }

    @Override
    public void cancel() {
      this.upstream.cancel();
    }

    @Override
    public void onNext(Object t) {
      if (!this.done) {
        Collection b = this.buffer;
        if (b == null) {
          try {
            b = (Collection) ObjectHelper.requireNonNull(this.bufferSupplier.call(), "The bufferSupplier returned a null buffer");
          } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            this.cancel();
            this.onError(ex);
            return;
          }

          this.buffer = b;
        }

        // index counts items in the current collection. Reaching size resets index and clears
        // buffer before emitting, so the next item starts a new collection.
        b.add(t);
        int nextIndex = this.index + 1;
        if (nextIndex == this.size) {
          this.index = 0;
          this.buffer = null;
          this.downstream.onNext(b);
        } else {
          this.index = nextIndex;
        }

      }
    }

    @Override
    public void onSubscribe(Subscription s) {
      if (SubscriptionHelper.validate(this.upstream, s)) {
        this.upstream = s;
        this.downstream.onSubscribe(this);
      }

    }

    @Override
    public void request(long n) {
      if (SubscriptionHelper.validate(n)) {
        // n collections need n*size items, saturating at Long.MAX_VALUE.
        this.upstream.request(BackpressureHelper.multiplyCap(n, this.size));
      }

    }

    @Override
    public void onError(Throwable t) {
      if (this.done) {
        RxJavaPlugins.onError(t);
      } else {
        this.done = true;
        this.downstream.onError(t);
      }
    }
  }
}
