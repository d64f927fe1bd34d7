package com.britetro.briteTroPortal.data.model
