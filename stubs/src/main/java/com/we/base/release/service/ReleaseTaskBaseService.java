// Stand-in for the release module's (we-base-release) ReleaseTaskBaseService: only injected here, never called.
package com.we.base.release.service;

import org.springframework.stereotype.Service;

@Service
public class ReleaseTaskBaseService implements IReleaseTaskBaseService {
}
