/*
 * Provides services on demand: each getter first takes a matching entry from instances, and
 * otherwise builds a default under a lock on cache, keyed by the service type's qualified class
 * name. Getters call one another to fill constructor arguments, so the first read of networkClient
 * may create repository, loader, syncer, dataSource, crashReporter and analyticsTracker along the
 * way, skipping any that instances already supplies. These nested getters re-enter the same cache
 * monitor, which JVM locks allow. Context and store are fetched once at construction, while the
 * dispatcher for scope is looked up only when scope is first built.
 */
package app.registry

import android.content.Context
import analytics.AnalyticsTracker
import core.ContextProvider
import core.ServiceContainer
import core.ServiceLocator
import crash.CrashReporter
import kotlinx.coroutines.CoroutineScope
import services.DataSource
import services.DefaultDataSource
import services.DefaultLoader
import services.DefaultNetworkClient
import services.DefaultRepository
import services.DefaultSyncer
import services.Loader
import services.NetworkClient
import services.Repository
import services.Syncer
import settings.Settings
import storage.DefaultStorage
import storage.Storage

/**
 * Lazily creates and caches services; an instance already present in
 * [instances] is preferred over a newly created one.
 */
class ServiceRegistry(
    contextProvider: ContextProvider = ServiceLocator.instance.contextProvider(),
    private val settings: Settings,
    private val name:String
) : ServiceContainer() {

    /**
     * Resolved eagerly, so the provider must be ready when the registry is constructed;
     * analyticsTracker and storage reuse this one value.
     */
    private val context: Context = contextProvider.context()
    private val store = ServiceLocator.instance.store()

    /**
     * An entry in instances of another type fails the safe cast and falls through to the cache.
     * Inside the lock, a cached value is returned as it is; otherwise the new object is stored,
     * and because putIfAbsent returns null in that case, the elvis yields the new object.
     */
    val analyticsTracker: AnalyticsTracker get() = instances[AnalyticsTracker::class.java.name] as? AnalyticsTracker
        ?: synchronized(cache) {
            val key = AnalyticsTracker::class.java.name
            (cache[key] ?: AnalyticsTracker(name,context, store).run {
                cache.putIfAbsent(key, this) ?: this
            }) as AnalyticsTracker
        }
    val crashReporter: CrashReporter get() = instances[CrashReporter::class.java.name] as? CrashReporter
        ?: synchronized(cache) {
            val key = CrashReporter::class.java.name
            (cache[key] ?: CrashReporter().run {
                cache.putIfAbsent(key, this) ?: this
            }) as CrashReporter
        }

    /**
     * The dispatcher is read only when the scope is first built, so a cached scope keeps the
     * dispatcher current at that moment.
     */
    val scope: CoroutineScope get() = instances[CoroutineScope::class.java.name] as? CoroutineScope
        ?: synchronized(cache) {
            val key = CoroutineScope::class.java.name
            (cache[key] ?: CoroutineScope(ServiceLocator.instance.dispatcherProvider().dispatcher()).run {
                cache.putIfAbsent(key, this) ?: this
            }) as CoroutineScope
        }

    /**
     * Reading repository here can set off the whole dependency chain, each link cached as it is
     * built.
     */
    val networkClient: NetworkClient get() = instances[NetworkClient::class.java.name] as? NetworkClient
        ?: synchronized(cache) {
            val key = NetworkClient::class.java.name
            (cache[key] ?: DefaultNetworkClient(store, repository).run {
                cache.putIfAbsent(key, this) ?: this
            }) as NetworkClient
        }

    val dataSource: DataSource get() = instances[DataSource::class.java.name] as? DataSource
        ?: synchronized(cache) {
            val key = DataSource::class.java.name
            (cache[key] ?: DefaultDataSource(store).run {
                cache.putIfAbsent(key, this) ?: this
            }) as DataSource
        }

    val repository: Repository get() = instances[Repository::class.java.name] as? Repository
        ?: synchronized(cache) {
            // Loader and syncer both read crashReporter; the first read caches it, so the two
            // receive the same instance.
            val key = Repository::class.java.name
            (cache[key] ?: DefaultRepository(loader, syncer, store, dataSource).run {
                cache.putIfAbsent(key, this) ?: this
            }) as Repository
        }

    val loader: Loader get() = instances[Loader::class.java.name] as? Loader
        ?: synchronized(cache) {
            val key = Loader::class.java.name
            (cache[key] ?: DefaultLoader(crashReporter, store,settings).run {
                cache.putIfAbsent(key, this) ?: this
            }) as Loader
        }

    val syncer: Syncer get() = instances[Syncer::class.java.name] as? Syncer
        ?: synchronized(cache) {
            val key = Syncer::class.java.name
            (cache[key] ?: DefaultSyncer(analyticsTracker, crashReporter, store).run {
                cache.putIfAbsent(key, this) ?: this
            }) as Syncer
        }
    /**
     * Nothing else in this registry reads storage, so it is created only when read directly.
     */
    val storage: Storage get() = instances[Storage::class.java.name] as? Storage
        ?: synchronized(cache) {
            val key = Storage::class.java.name
            (cache[key] ?: DefaultStorage(context,name).run {
                cache.putIfAbsent(key, this) ?: this
            }) as Storage
        }
}
