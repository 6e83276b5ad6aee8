// Stand-in: an SDK engine-config value that DeferredMessage kind 0 hands back as it is (real type unknown; no members used)
package app.http.runtime

interface EngineSource
