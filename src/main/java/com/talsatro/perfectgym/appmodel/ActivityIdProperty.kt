package com.talsatro.perfectgym.appmodel
