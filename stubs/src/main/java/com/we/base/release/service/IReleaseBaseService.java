// Stand-in for the release module's (we-base-release) IReleaseBaseService: only injected here, never called.
package com.we.base.release.service;

public interface IReleaseBaseService {
}
