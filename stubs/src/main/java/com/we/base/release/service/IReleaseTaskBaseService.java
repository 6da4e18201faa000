// Stand-in for the release module's (we-base-release) IReleaseTaskBaseService: only injected here, never called.
package com.we.base.release.service;

public interface IReleaseTaskBaseService {
}
